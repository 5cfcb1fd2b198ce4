// Stand-in for the IAB Open Measurement SDK as shipped inside the Mintegral SDK: the kind of ad
// content a measurement session covers.
package com.iab.omid.library.mmadbridge.adsession;

public enum AdSessionContextType {
    HTML, NATIVE, JAVASCRIPT
}
