package com.ww.appcore.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A linked-event rule: its devices, the event (type, fence or route, threshold, minutes it must
 * last) and its actions: a command to send, a push (app, email, the account's device users) and a
 * webhook. status 1 is on, 0 off.
 */
public class AssociationAddBean implements Serializable {
    public String id;
    public String name;
    public ArrayList<String> imeis = new ArrayList<>();
    public AssociationTypeBean type;
    public AssociationFenceRouteBean scope;
    public String threshold;
    public int time;
    public int status = 1;
    public String command;
    public String commandPassword;
    public ArrayList<String> commandImeis = new ArrayList<>();
    public boolean pushApp;
    public boolean pushEmail;
    public boolean pushAccount;
    public String email;
    public String pushTitle;
    public String pushContent;
    public String pushTime;
    public String webhook;
}
