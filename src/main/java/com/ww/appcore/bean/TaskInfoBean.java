/*
 * Read-only view of a command task or one of its runs: identity, target devices, the command and
 * its parameters, schedule, and per-device reply counts, all reached through getters; nothing here
 * sets, derives or validates a field.
 */
package com.ww.appcore.bean;

import java.util.List;
import java.util.Map;

/**
 * A command task as the platform describes it, or one run of it (taskDetailId): what it sends to
 * which devices, when, and how the devices answered. The *Desc fields are the platform's texts.
 */
public class TaskInfoBean {
    private String id;
    /**
     * Identifies one run, where id identifies the task; both are strings, so compare them with
     * equals.
     */
    private String taskDetailId;
    private String name;
    private int status;
    private String statusDesc;
    /**
     * deviceNum is stored apart from this list, so the two are not kept equal here; the list may
     * also be null.
     */
    private List<String> imeis;
    private int deviceNum;
    /**
     * The replied, not-supported and unanswered counts are separate fields, and nothing here
     * checks that they add up to deviceNum.
     */
    private int repliedNum;
    private int noSupportNum;
    private int noResponseNum;
    private int instructionId;
    private String instructionName;
    /**
     * Command parameters as string pairs; the values stay text and the map may be null, so check
     * it before reading.
     */
    private Map<String, String> params;
    private long startTime;
    private int repeatType;
    private String timeDesc;
    private String rulesDesc;
    private String operator;
    private String operationTimeDesc;
    private String lastExecTimeDesc;

    public String getId() {
        return id;
    }

    public String getTaskDetailId() {
        return taskDetailId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public List<String> getImeis() {
        return imeis;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public int getRepliedNum() {
        return repliedNum;
    }

    public int getNoSupportNum() {
        return noSupportNum;
    }

    public int getNoResponseNum() {
        return noResponseNum;
    }

    public int getInstructionId() {
        return instructionId;
    }

    public String getInstructionName() {
        return instructionName;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public String getRulesDesc() {
        return rulesDesc;
    }

    public String getOperator() {
        return operator;
    }

    public String getOperationTimeDesc() {
        return operationTimeDesc;
    }

    public String getLastExecTimeDesc() {
        return lastExecTimeDesc;
    }
}
