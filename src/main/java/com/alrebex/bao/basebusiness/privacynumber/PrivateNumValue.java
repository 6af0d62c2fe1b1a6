/*
 * A single public int read directly; it stays 0, the show-everything value, when nothing sets it.
 */
package com.alrebex.bao.basebusiness.privacynumber;

/**
 * One entry of the hidden-number switch configuration (sysconfig selectProductByType):
 * productValue 0 shows every hidden-number line, 1 hides the own lines, 2 hides the third-party
 * lines, 3 hides both (PublicRepository.requestPhoneStyle).
 */
public class PrivateNumValue {
    public int productValue;
}
