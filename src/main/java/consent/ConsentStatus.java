package consent;

import androidx.transition.n0_2;

/**
 * Snapshot of consent state: the required flag plus an int status copied from the given info
 * object at construction, so later changes to that object do not alter it.
 */
public final class ConsentStatus {
    public final boolean consentRequired;
    public final int status;

    public ConsentStatus(boolean consentRequired, n0_2 consentInfo) {
        this.consentRequired = consentRequired;
        this.status = consentInfo.b;
    }
}
