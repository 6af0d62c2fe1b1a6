/*
 * Source-only annotation holding the two int code kinds, NORMAL_CODE and VOICE_CODE.
 */
package com.alrebex.bao.login.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CodeType {
    int NORMAL_CODE = 0;
    int VOICE_CODE = 1;
}
