/*
 * Contract BaseAgree builds on: the agreement entries and the HTML text linking them.
 */
package com.alrebex.bao.login.model;

import java.util.List;

public interface IAgree {
    List<ProtocalBean> getAgreementList();
    String getAgreementsText(List<ProtocalBean> list, String preText);
}
