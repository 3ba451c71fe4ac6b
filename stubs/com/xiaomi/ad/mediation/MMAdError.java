// Stand-in for the Xiaomi ad mediation SDK, an ad service not rebuilt here: why a load or a show
// failed.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return errorCode + " " + errorMessage;
    }
}
