package com.ww.databaselibrary.interfaces;

import com.ww.databaselibrary.entity.JourBean;

/** Takes the crash log read from the database. */
public interface CrashBeanResultInterface {
    void result(JourBean bean);
}
