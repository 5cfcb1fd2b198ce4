/*
 * Holds a verification script's vendor key, script URL and parameter string as final fields set
 * once at construction.
 */
package ads.omsession;

import com.bumptech.glide.d_2;

import java.net.URL;

public final class VerificationScriptResource {
    public final String vendorKey;
    public final URL resourceUrl;
    public final String verificationParameters;

    public VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    /**
     * The factory passes the key and the parameters through d_2.b with their error messages before
     * building; the URL gets no such call and is stored as given.
     */
    public static VerificationScriptResource createResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        d_2.b(vendorKey, "VendorKey is null or empty");
        d_2.b(verificationParameters, "VerificationParameters is null or empty");
        return new VerificationScriptResource(vendorKey, resourceUrl, verificationParameters);
    }
}
