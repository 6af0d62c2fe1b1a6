/*
 * Supplies the four agreements shown on the login screen and renders them as HTML links, separated
 * by spaces and placed after a leading text.
 */
package com.alrebex.bao.login.model;

import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.login.R;

import app.context.AppContext;

import java.util.ArrayList;
import java.util.List;

public class LoginAgreeModel extends BaseAgree {


    @Override
    public List<ProtocalBean> getAgreementList() {
        List<ProtocalBean> list = new ArrayList<>();
        ProtocalBean bean = new ProtocalBean();
        bean.setName(AppContext.get().getString(R.string.hdb_user_protocol));
        bean.setUrl(ENV.h5FCBUrl +"/html/agreement/fcb-service.html");
        ProtocalBean privacyBean = new ProtocalBean();
        privacyBean.setName(AppContext.get().getString(R.string.hdb_pricy_protocol));
        privacyBean.setUrl(ENV.h5FCBUrl +"/html/agreement/fcb-privacy.html");
        ProtocalBean userBean = new ProtocalBean();
        userBean.setName(AppContext.get().getString(R.string.user_protocol));
        userBean.setUrl("https://legal-portal.example/legal/service_terms.html");
        ProtocalBean policyBean = new ProtocalBean();
        policyBean.setName(AppContext.get().getString(R.string.pricy_protocol));
        policyBean.setUrl("https://legal-portal.example/legal/privacy_policy.html");


        // Order matters: BaseAgree gives the n-th link in the text the name of the n-th entry.
        list.add(bean);
        list.add(privacyBean);
        list.add(userBean);
        list.add(policyBean);
        return list;
    }

    @Override
    public String getAgreementsText(List<ProtocalBean> list, String preText) {
        StringBuilder sb = new StringBuilder();
        sb.append(preText);
        for (ProtocalBean bean : list) {
            // Example: preText "P" with entries (u1, n1) and (u2, n2) gives P<a href= u1>n1</a> <a
            // href= u2>n2</a> once the trailing space is removed.
            sb.append("<a href= ").append(bean.getUrl()).append(">").append(bean.getName()).append("</a>").append(" ");

        }
        if (sb.length() == 0) {
            return "";
        }
        // With at least one entry, the last character is the space after the final link, and this
        // removes it.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
}
