/*
 * Declares setters that each take a ConfigReader as their target. Most also take the values to
 * apply: a count, a priority, an int range, a time window, a timeout, a long time range, an
 * enabled flag or a listener.
 */
package app.config;

public interface ConfigWriter {

    void setLocked(ConfigReader config);

    void setHidden(ConfigReader config);

    void setPinned(ConfigReader config);

    void setDefault(ConfigReader config);

    void setCount(ConfigReader config, int value);

    void setPriority(ConfigReader config, int value);

    void setRange(ConfigReader config, int minValue, int maxValue);

    void setWindow(ConfigReader config, int startTime, int endTime, int lockWindowMillis);

    void setTimeout(ConfigReader config, long timeoutMillis);

    /**
     * Takes long start and end times, whereas setWindow takes ints.
     */
    void setTimeRange(ConfigReader config, long startTime, long endTime);

    void setEnabled(ConfigReader config, boolean initialEnabled);

    void setVisible(ConfigReader config);

    void setListener(ConfigReader config, com.bykv.vk.openvk.qdl.qdl.qdl.lnr.a_2 adRequestCreator);
}
