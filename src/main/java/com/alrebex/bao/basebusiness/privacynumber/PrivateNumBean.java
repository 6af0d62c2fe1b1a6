/*
 * A getter/setter holder built by CallPhoneUtil's set*PrivateNumBean methods and handed to
 * ShowUserNumDialog. Setters check nothing, so unset text fields stay null and numbers 0.
 */
package com.alrebex.bao.basebusiness.privacynumber;

import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity;

import java.util.Map;

/**
 * What a private-number (隐私号) call needs: the item called about (id), the consultant, the call
 * type, the number to hide, the caller's own number, where the call comes from and the tracking
 * event of the call button.
 */
public class PrivateNumBean {
    /**
     * Id of the building, house or community called about; null for business cards.
     */
    private String id;
    private int type;
    private String phone;
    /**
     * The caller's own number; CallPhoneUtil.createBean leaves it unset.
     */
    private String userPhone;
    private ConsultEntity consultEntity;
    /**
     * One of CallPhoneUtil's SOURCE_* values: 1, 2, 3 or 5.
     */
    private int sourceType;
    private int inletSource;
    private String trackClickEvent;
    /**
     * Tracking parameters from the caller; the setter keeps the given map itself.
     */
    private Map<String, Object> trackMsg;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    /** 0: call a consultant (needs consultEntity). */
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    /** The number that gets hidden behind the private number. */
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getUserPhone() { return userPhone; }
    public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
    public ConsultEntity getConsultEntity() { return consultEntity; }
    public void setConsultEntity(ConsultEntity consultEntity) { this.consultEntity = consultEntity; }
    /** What the call is about (new building, second-hand house, community, business ...). */
    public int getSourceType() { return sourceType; }
    public void setSourceType(int sourceType) { this.sourceType = sourceType; }
    public int getInletSource() { return inletSource; }
    public void setInletSource(int inletSource) { this.inletSource = inletSource; }
    public String getTrackClickEvent() { return trackClickEvent; }
    public void setTrackClickEvent(String trackClickEvent) { this.trackClickEvent = trackClickEvent; }
    public Map<String, Object> getTrackMsg() { return trackMsg; }
    public void setTrackMsg(Map<String, Object> trackMsg) { this.trackMsg = trackMsg; }
}
