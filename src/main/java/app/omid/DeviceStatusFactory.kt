package app.omid

import org.json.JSONObject

/** The measurement JSON of a view's box; the device status adds its keys to it. */
object DeviceStatusFactory {
    @JvmStatic
    fun create(x: Int, y: Int, width: Int, height: Int): JSONObject =
        JSONObject().put("x", x).put("y", y).put("width", width).put("height", height)
}
