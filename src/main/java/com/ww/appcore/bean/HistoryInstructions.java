/*
 * Wraps one page of a device's sent commands as a list of entries. Each entry holds the command
 * name, the target IMEI, the sender, send and reply times as longs, a status code, and the raw
 * request and response text.
 */
package com.ww.appcore.bean;

import java.util.List;

/** One page of the commands sent to a device, newest first, with their status (-1 failed, 0 sent, 1 replied) and replies. */
public class HistoryInstructions {
    private List<InstructionBean> data;

    public List<InstructionBean> getData() {
        return data;
    }

    public static class InstructionBean {
        private String instructionName;
        private String imei;
        private long sendTime;
        private String senderRiskAccount;
        /**
         * Compare against -1, 0 and 1; note that 0 is also what an unset int defaults to, so an
         * entry without a status reads as sent.
         */
        private int status;
        private String request;
        private String response;
        private long responseTime;

        public String getInstructionName() {
            return instructionName;
        }

        public String getImei() {
            return imei;
        }

        public long getSendTime() {
            return sendTime;
        }

        public String getSenderRiskAccount() {
            return senderRiskAccount;
        }

        public int getStatus() {
            return status;
        }

        public String getRequest() {
            return request;
        }

        public String getResponse() {
            return response;
        }

        public long getResponseTime() {
            return responseTime;
        }
    }
}
