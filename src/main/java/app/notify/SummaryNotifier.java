/*
 * Suspending operations, each taking a Kotlin Continuation, that keep a notification group's
 * summary consistent after summary clicks, dismissals and removed child notifications.
 */
package app.notify;

import kotlin.coroutines.Continuation;

// Summary Notification Updater
public interface SummaryNotifier {

    Object clearNotificationOnSummaryClick(String groupKey, Continuation continuation);

    Object updatePossibleDependentSummaryOnDismiss(int notificationId, Continuation continuation);

    Object updateSummaryNotificationAfterChildRemoved(String groupKey, boolean autoCancelSummary, Continuation continuation);
}
