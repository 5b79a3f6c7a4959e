/*
 * A plain bean pairing a reportData string with a long eventTime, plus a boxed Long id that stays
 * null until set; reportData and eventTime are also public fields.
 */
package com.ixdevex.uplive.model.db;

public class ClientReportModel {
    private Long id;
    public String reportData;
    public long eventTime;

    public ClientReportModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReportData() {
        return this.reportData;
    }

    public void setReportData(String reportData) {
        this.reportData = reportData;
    }

    public long getEventTime() {
        return this.eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

}
