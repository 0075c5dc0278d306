/*
 * Holds the database file name and, for two tables, the table and column names. The static block
 * builds each table's create statement once, from those same names. The payment table is keyed by
 * purchase token and the ad table by ad id. DBHelper runs the ad statement and DBUtils reads and
 * writes its columns through these constants, so renaming a column string here changes both the
 * schema and every query.
 */
package com.rennevan.supertreasure.db;

public class DBConstants {
    public static final String DB_NAME = "SuperTip.db";
    public static final String Create_Tab_Payment_Verify_Info;
    public static final String TABLE_TAB_Payment_Verifi_INFO = "tab_payment_verify_info";
    public static final String Payment_Verify_Info_Signature = "signature";
    public static final String Payment_Verify_Info_PurchaseToken = "purchase_token";
    public static final String Payment_Verify_Info_Payment = "payment";
    public static final String Payment_Verify_Info_RechargeNo = "recharge_no";
    public static final String Payment_Verify_Info_Service_Verify = "service_verify";
    public static final String Payment_Verify_Info_Google_Consume = "google_consume";
    public static final String Payment_Verify_Info_Number = "num";
    public static final String Payment_Verify_Info_rechargeId = "recharge_id";
    public static final String Payment_Verify_Info_OriginalJson = "original_json";


    public static final String TABLE_Ad_Show_Num = "table_ad_show_num";
    public static final String Ad_Show_Num_Id = "ad_id";
    public static final String Ad_Show_Num_Pic = "ad_pic";
    public static final String Ad_Show_Num_Num = "ad_show_num";
    public static final String Ad_Show_Num_Day = "ad_show_day";
    public static final String Create_TAB_AD_SHOW_NUM;

    static {
        // The format arguments fill the %s slots in order, so the columns come out as
        // purchase_token text primary key; signature, original_json and recharge_no as text;
        // payment, num and recharge_id as integer; and service_verify and google_consume as
        // boolean. Moving one argument shifts it onto another column's type.
        Create_Tab_Payment_Verify_Info = String.format("create table %s(%s text primary key,%s text,%s text,%s integer,%s text,%s boolean,%s boolean,%s integer,%s integer);",
                TABLE_TAB_Payment_Verifi_INFO,
                Payment_Verify_Info_PurchaseToken,
                Payment_Verify_Info_Signature,
                Payment_Verify_Info_OriginalJson,
                Payment_Verify_Info_Payment,
                Payment_Verify_Info_RechargeNo,
                Payment_Verify_Info_Service_Verify,
                Payment_Verify_Info_Google_Consume,
                Payment_Verify_Info_Number,
                Payment_Verify_Info_rechargeId);

        // Yields create table table_ad_show_num(ad_id integer primary key,ad_pic text,ad_show_num
        // integer,ad_show_day integer). The primary key on ad_id is what lets replace in DBUtils
        // overwrite an ad's existing row instead of adding a second one.
        Create_TAB_AD_SHOW_NUM = String.format("create table %s(%s integer primary key,%s text,%s integer,%s integer)",
                TABLE_Ad_Show_Num,
                Ad_Show_Num_Id,
                Ad_Show_Num_Pic,
                Ad_Show_Num_Num,
                Ad_Show_Num_Day);
    }

}
