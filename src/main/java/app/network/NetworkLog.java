/*
 * Collects timing records for network calls in a static list. startRequest creates the current
 * bean with its request time, finishRequest fills in the response fields and appends that bean,
 * and dumpLog renders every stored bean as text. The static wrapper and the companion share all of
 * this state.
 */
package app.network;

import com.ww.appcore.bean.NetWorkBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

final public class NetworkLog {
    public static final NetworkLogCompanion companion = new NetworkLogCompanion();
    private static final ArrayList<NetWorkBean> beans = new ArrayList<>();
    private static NetWorkBean currentBean;

    public static void finishRequest(int code, long timeMillis, long startMills, long endMills) {
        companion.finishRequest(code, timeMillis, startMills, endMills);
    }

    public static final class NetworkLogCompanion {

        private NetworkLogCompanion() {
        }

        public final NetWorkBean getCurrentBean() {
            return NetworkLog.currentBean;
        }

        public final ArrayList<NetWorkBean> getBeans() {
            return NetworkLog.beans;
        }

        public final ArrayList<NetWorkBean> getAllBeans() {
            return this.getBeans();
        }

        public final void setCurrentBean(NetWorkBean bean) {
            NetworkLog.currentBean = bean;
        }

        public final void startRequest(long reqTime) {
            this.setCurrentBean(new NetWorkBean());
            NetWorkBean bean = this.getCurrentBean();
            if(bean != null)  {
                bean.setReqTime(reqTime);
            }
        }

        /**
         * Without an earlier startRequest, nothing is recorded. currentBean is never cleared, so
         * two finishes after one start append the same object twice, and the second call
         * overwrites its fields.
         */
        public final void finishRequest(int code, long timeMillis, long startMills, long endMills) {
            NetWorkBean lastBean = this.getCurrentBean();
            if(lastBean != null) {
                lastBean.setCode(code);
                lastBean.setStartMills(startMills);
                lastBean.setEndMills(endMills);
                lastBean.setTimeMills(timeMillis);
                // timeDuring runs from startRequest's time to the end, e.g. 1000 to 1800 gives
                // 800. timeMills keeps the caller's own measure.
                lastBean.setTimeDuring(endMills - lastBean.getReqTime());
            }

            NetWorkBean current = this.getCurrentBean();
            if(current != null) {
                companion.getBeans().add(current);
            }
        }

        public final String dumpLog() {
            StringBuilder sb = new StringBuilder();
            // Times are formatted as hours, minutes, seconds and milliseconds in the default time
            // zone.
            SimpleDateFormat sps = new SimpleDateFormat("HH:mm:ss.SSS");
            int index = 0;

          for (NetWorkBean bean : getBeans()) {
              String start = sps.format(bean.getStartMills());
              String end = sps.format (bean.getEndMills());
              // timeDuring is recomputed and stored again, so dumping also rewrites that field.
              long during = bean.getEndMills() - bean.getReqTime();
              bean.setTimeDuring(during);
              // Each bean yields two lines plus a blank line, numbered from 1: first the code,
              // total time and response time, then the request, start and end times.
              sb.append(++index).append("----").append(bean.getCode())
                      .append("----").append("总时-").append(during).append("ms")
                      .append("---").append("响应-").append(bean.getTimeMills()).append("ms").append('\n');
              sb.append("开始->").append(sps.format(bean.getReqTime()))
                      .append("---").append(start).append("---").append(end).append('\n').append('\n');
          }
            return sb.toString();
        }

        /**
         * Empties the list but keeps currentBean, so a later finishRequest without a new
         * startRequest adds that bean again.
         */
        public final void clear2() {
            getBeans().clear();
        }

    }
}
