/*
 * Supplies the service-terms and privacy-policy pair and renders them as HTML links joined by 及,
 * placed after a leading text.
 */
package com.alrebex.bao.login.model;

import com.alrebex.bao.login.R;

import app.context.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户协议以及隐私条款
 */
public class UpgradeAgreeModel extends BaseAgree {


    @Override
    public List<ProtocalBean> getAgreementList() {
        List<ProtocalBean> list = new ArrayList<>();
        ProtocalBean bean = new ProtocalBean();
        bean.setName(AppContext.get().getString(R.string.user_protocol));
        bean.setUrl("https://legal-portal.example/legal/service_terms.html");
        ProtocalBean privacyBean = new ProtocalBean();
        privacyBean.setName(AppContext.get().getString(R.string.pricy_protocol));
        privacyBean.setUrl("https://legal-portal.example/legal/privacy_policy.html");
        // Terms come before privacy because link titles are matched to entries by position.
        list.add(bean);
        list.add(privacyBean);
        return list;
    }

    @Override
    public String getAgreementsText(List<ProtocalBean> list,String preText) {
        StringBuilder sb = new StringBuilder();
        sb.append(preText);
        for (int i = 0; i < list.size(); i++) {
            ProtocalBean bean = list.get(i);
            sb.append("<a href= ").append(bean.getUrl()).append(">").append(bean.getName()).append("</a>");
            // 及 goes only between links, never after the last one. Example: preText "P" with (u1,
            // n1) and (u2, n2) gives P<a href= u1>n1</a>及<a href= u2>n2</a>.
            if(i != list.size() - 1){
                sb.append("及");
            }
        }
        // The builder is empty only when both preText and the list are empty.
        if (sb.length() == 0) {
            return "";
        }
        if (!list.isEmpty() && sb.charAt(sb.length() - 1) == '及') {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
