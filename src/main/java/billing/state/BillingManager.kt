/*
 * Holds the latest billing result in a single process-wide object. setResultState updates the
 * plain field at once and posts the same value to LiveData observers.
 */
package billing.state

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.hypersoft.billing.enums.ResultState

object BillingManager {
    val resultLiveData = MutableLiveData<ResultState>()
    @JvmField
    var resultState: ResultState = ResultState.NONE

    fun setResultState(resultState: ResultState) {
        Log.d("BillingManager", "setResultState: $resultState")
        this.resultState = resultState
        // postValue delivers the value later on the main thread, so observers can lag behind
        // resultState.
        resultLiveData.postValue(resultState)
    }
}
