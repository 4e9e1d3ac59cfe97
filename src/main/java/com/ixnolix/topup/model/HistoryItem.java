package com.ixnolix.topup.model;

import java.util.Map;

/**
 * One transaction of the account, as HistoryAdapter shows it.
 */
public class HistoryItem {
    public String title;
    public String amount;
    public String status;
    public String date;
    public Map<String, String> details;
}
