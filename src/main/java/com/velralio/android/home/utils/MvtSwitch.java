/*
 * True when MVTTools.getMvtExpVarValue returns "0", which is also its third argument.
 */
package com.velralio.android.home.utils;

import com.velralio.utils.MVTTools;

public class MvtSwitch {
    public static boolean gatMvt() {
        return "0".equals(MVTTools.getMvtExpVarValue("447", "440", "0"));
    }
}
