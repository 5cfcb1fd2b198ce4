/*
 * Holds a plan's price as text and its trial text as an Int, and both fields are mutable.
 */
package billing

data class PlanData(var planPrice: String, var planTrialText: Int)
