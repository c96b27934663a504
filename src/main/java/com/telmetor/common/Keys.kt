/*
 * Holds the app's shared string constants in one object, so that code storing a value and code
 * reading it back use the same text instead of repeating literals. The constants fall into loose
 * groups: session and user fields, selection and refresh flags, location and building fields,
 * payment and temporary-storage fields, quality and patrol task fields, and update states. Each is
 * a compile-time constant, so its text is copied into every use site and can appear in annotations
 * and when branches.
 */
package com.telmetor.common

/**
 * Keys has only const members, so it holds no state. Changing a value changes the text every
 * caller compares against, and because the text is inlined, both sides must be rebuilt together to
 * stay matched.
 */
object Keys {
    /**
     * 通用
     */
    const val DEVICE_ID = "device_id"

    const val IS_LOGIN = "is_login"

    const val NETWORK_STATUS = "network_status"

    /**
     * The value starts with an uppercase A, unlike most keys here. String comparison is
     * case-sensitive, so only this exact text matches.
     */
    const val ANDROID_ID = "Android_Id"

    const val EXPIRE = "expire"

    const val TOKEN = "token"

    const val EMAIL = "email"

    const val USER_ID = "user_id"

    const val USER_NAME = "user_name"

    const val USER = "user"

    const val MEMBER_ID = "memberId"

    const val CUSTOMERID = "customerId"

    const val NICKNAME = "nickname"

    /**
     * Unlike its neighbours, this is a file extension with a leading dot, meant to be appended to
     * a name. For example, "abc" + PICTURE_NAME gives "abc.jpg".
     */
    const val PICTURE_NAME = ".jpg"

    const val MOBILE = "mobile"

    const val PETNAME = "petName"

    const val PWD = "pwd"

    const val IS_SIMPLE_PWD = "is_simple_pwd"

    const val IS_SIMPLE_PWD_CONTENT = "is_simple_pwd_content"

    const val COMPANY_ID = "company_id"

    const val COMPANY_NAME = "company_name"

    const val COMMUNITY_ID = "community_id"

    const val COMMUNITY_ID_DOUBLESIGN = "community_id_doublesign"

    const val COMPANY_ID_DOUBLESIGN = "company_id_doublesign"

    const val COMMUNITY_NAME = "community_name"


    const val READ_AND_AGREE_MAIN = "READ_AND_AGREE_MAIN"


    const val PARK_PLACE = "PARK_PLACE"

    const val HOUSE = "HOUSE"

    /**
     * TYPE_PARKING is defined as PARK_PLACE, so both evaluate to "PARK_PLACE" and compare equal.
     * The same holds for TYPE_BUILDING and HOUSE below.
     */
    const val TYPE_PARKING = PARK_PLACE

    const val TYPE_BUILDING = HOUSE

    const val KEY_PATROLTASK = "key_patroltask"

    const val KEY_SIGN_TYPE = "key_sign_type"

    const val KEY_REFRESH = "key_refresh"

    /**
     * These key_-prefixed names differ in value from COMMUNITY_ID, COMPANY_NAME and the other
     * plain constants above. A value stored under one is not found under the other.
     */
    const val KEY_COMMUNITY_ID = "key_community_id"

    const val KEY_COMMUNITY_NAME = "key_community_name"

    const val KEY_COMPANY_NAME = "key_company_name"

    const val KEY_COMPANY_ID = "key_company_id"

    const val KEY_SAVE_PIC = "KEY_SAVE_PIC"

    const val KEY_ORDER_STATUS = "key_order_status"

    const val KEY_ADDRESS = "key_address"

    const val KEY_LONG = "key_long"

    const val KEY_LAT = "key_lat"

    const val KEY_TYPE = "key_type"

    const val KEY_NAME = "key_name"

    const val KEY_CITY = "key_city"


    const val KEY_UPLOAD_FILES = "KEY_UPLOAD_FILES"

    const val KEY_PERMISSIONS = "key_permissions"


    const val KEY_VERSION_CODE = "key_version_code"

    const val KEY_VERSION_NAME = "key_version_name"

    const val IMAGE = "image"

    const val APK = "apk"


    /**
     * SINGLE and MULTIPLE have distinct values, so one string can record which of the two applies
     * and be checked with equality.
     */
    const val SINGLE = "single"

    const val MULTIPLE = "multiple"

    const val PAYMENT_RECORDS_TASK = "payment_records_task"

    const val PAYMENT_RECORDS_REFRESH = "Payment_Records_refresh"

    const val START_TIME = "start_time"

    const val END_TIME = "end_time"


    /**
     *  db fullId,_id,_name
     */

    const val FULL_ID = "full_id"

    const val _ID = "_id"

    const val _NAME = "_name"

    const val KEY_ID = "key_id"

    const val KEY_KEY_NAME = "key_key_name"

    /**
     *db parkName,parkId,unitName,unitId,houseName,houseId
     */
    const val PARK_NAME = "park_name"

    const val PARK_ID = "park_id"

    const val UNIT_NAME = "unit_name"

    const val UNIT_ID = "unit_id"

    const val HOUSE_NAME = "house_name"

    const val HOUSE_ID = "house_id"

    const val PLACE_NAME = "place_name"

    const val PLACE_ID = "place_id"

    /**
     * db areaId,areaName,buildingId,buildingName,buildingName,stagingName,fullName,stagingId,fullId,utilId,utilName,houseId,name,id
     */
    const val AREA_ID = "AREA_ID"

    const val AREA_NAME = "AREA_NAME"

    const val BUILDING_ID = "building_id"

    const val BUILDING_NAME = "building_name"

    const val STAGING_NAME = "staging_name"

    const val FULL_NAME = "full_name"

    const val STAGING_ID = "staging_id"

    /**
     * FULL_ and KEY_ end with an underscore and read as prefixes. Concatenating, for example KEY_
     * + "city", gives "key_city", the same text as KEY_CITY.
     */
    const val FULL_ = "full_"

    const val KEY_ = "key_"

    const val TEMP_HJJE = "temp_hjje"

    const val RECEIVABLE_HJJE = "receivable_hjje"

    const val COLLECTION_HJJE = "collection_hjje"

    const val TEMP_COLLECTION_RECEIVABLEREQ = "temp_collection_receivablereq"

    const val TEMP_PAYMENT = "temp_payment"

    const val RECEIVABLE_PAYMENT = "receivable_payment"

    /**
     * RECEIVABLE_ has the same value as TEMP_COLLECTION_RECEIVABLEREQ, so the two names are
     * interchangeable: anything stored under one is read back by the other.
     */
    const val RECEIVABLE_ = "temp_collection_receivablereq"

    const val COLLECTION_POSITION = "collection_position"


    //选择区域（更换园）
    const val SELECT_COMMUNITY_TYPE = "select_community_type"

    //暂存列表选择园区标记
    const val SELECT_STAGING_TYPE = "select_staging_type"

    // 暂存勾选列表
    const val TEMP_CK_All = "temp_ck_all"

    // 收款&暂存勾选列表
    const val RECEIVABLE_CK_All = "receivable_ck_all"

    // 收款&暂存勾选列表
    const val RECEIVABLE_CK_All2 = "receivable_ck_all2"


    //待办数量
    const val REFRESH_MAIN_TODO = "REFRESH_MAIN_TODO"

    const val BACK_ENTER_VISITOR_INFO = "back_enter_visitor_info"


    // doubleSign 签到页面面
    const val QUALITY_TASK_INDEX = "QUALITY_TASK_INDEX"

    const val QUALITY_REPORT_INDEX = "QUALITY_REPORT_INDEX"

    /**
     * These patrol and tab constants differ only in their trailing digit 1 to 3. Each index
     * therefore gets its own distinct key.
     */
    const val DOUBLESIGN_PATROL1 = "doublesign_patrol1"

    const val DOUBLESIGN_PATROL2 = "doublesign_patrol2"

    const val DOUBLESIGN_PATROL3 = "doublesign_patrol3"

    const val PATROL_DOUBLESIGN_TAB1 = "patrol_doublesign_tab1"

    const val PATROL_DOUBLESIGN_TAB2 = "patrol_doublesign_tab2"

    const val PATROL_DOUBLESIGN_TAB3 = "patrol_doublesign_tab3"

    const val DOUBLESIGN_TASK = "doublesign_task"

    const val DOUBLESIGN_TASK_COUNT = "doublesign_task_count"

    const val BACK_WORK_FRAGMENT = "back_work_fragment"

    const val REFRESH_DOUBLESIGN_TASK = "refresh_doublesign_task"

    const val REFRESH_QUALITY_TASK = "refresh_quality_task"

    const val TYPE_QUALITY_REPORT = "type_quality_report"

    const val TYPE_QUALITY_TASK = "type_quality_task"

    const val IS_DOWNLAOD = "IS_DOWNLAOD"

    const val HAS_DOWNLAOD_DATA = "has_downlaod_data"

    const val PUSH_MAIL_MODEL = "push_mail_model"

    const val PUSH_MAIL_MODEL_TASK = "PUSH_MAIL_MODEL_TASK"

    const val PUSH_MAIL_MODEL_REPORT = "PUSH_MAIL_MODEL_REPORT"

    const val PUSH_MAIL_MODEL_TASK_TRANSFER = "PUSH_MAIL_MODEL_TASK_TRANSFER"

    const val PUSH_MAIL_MODEL_REPORT_TRANSFER = "PUSH_MAIL_MODEL_REPORT_TRANSFER"

    const val PUSH_MAIL_MODEL_REPORT_SEND = "PUSH_MAIL_MODEL_REPORT_SEND"

    const val PUSH_MAIL_MODEL_DETAIL = "PUSH_MAIL_MODEL_DETAIL"

    /**
     * The value "four_zero_TASK_count" mixes cases and differs in style from the two constants
     * after it. Only using the constant guarantees a match.
     */
    const val Four_ZERO_TASK_COUNT = "four_zero_TASK_count"

    const val Four_ZERO_TASK_INDEX = "Four_ZERO_TASK_INDEX"

    const val Four_ZERO_LIST_COUNT = "Four_ZERO_LIST_COUNT"

    const val QUALITY_TASK_COUNT = "quality_task_count"

    /**
     * Counts come in pairs such as QUALITY_TASK_COUNT and QUALITY_TASK_COUNT2, whose values differ
     * only by the suffix 2. Each of a pair keeps its own entry.
     */
    const val QUALITY_TASK_COUNT2 = "quality_task_count2"

    const val RECTIFY_TASK_COUNT = "rectify_task_count"

    const val RECTIFY_TASK_COUNT2 = "rectify_task_count2"

    const val UPLOAD_QUALITY_TASK2 = "UPLOAD_QUALITY_TASK2"

    const val QUALITY_REPORT_FILER_COUNT = "QUALITY_REPORT_FILER_COUNT"

    const val QUALITY_INSPECTION_TASK_COUNT = "QUALITY_INSPECTION_TASK_COUNT"

    const val QUALITY_INSPECTION_REPORT_COUNT = "QUALITY_INSPECTION_REPORT_COUNT"


    const val E_QUALITY_TASK_COUNT = "e_quality_task_count"


    const val PUSH_MAIL_MODEL_EQUALITY_NAME = "PUSH_MAIL_MODEL_EQUALITY_NAME"

    const val PUSH_MAIL_MODEL_EQUALITY_EMAIL = "PUSH_MAIL_MODEL_EQUALITY_EMAIL"

    const val IS_GROUD_E_QUALITY_TASK_LEVEL = "IS_GROUD_E_QUALITY_TASK_LEVEL"

    const val IS_GROUD_E_QUALITY_REPORT_LEVEL = "IS_GROUD_E_QUALITY_REPORT_LEVEL"


    const val HISTORY_BY_PARK = "history_by_park"

    const val HISTORY_BY_HOULD_ROOMNO = "history_by_hould_roomno"

    const val HISTORY_BY_CUSTOMER = "history_by_customer"

    const val HISTORY_BY_ROOMNO = "history_by_roomno"

    const val ALL_COMMUNITY_LIST = "all_community_list"

    const val REFRESH_RECTIFY_ACCEPTANCE = "refresh_rectify_acceptance"

    /**
     * NETWORK_IS_AVAILABLE and NETWORK_STATUS have different values, so they never refer to the
     * same entry.
     */
    const val NETWORK_IS_AVAILABLE = "NETWORK_IS_AVAILABLE"

    const val ORDER_RECORDS_TASK = "order_records_task"

    //质量巡检评分暂存
    const val QUALITY_INSPECTION_SCORE_DETAIL_SAVE="quality_inspection_score_detail_save"
    //质量巡检评分详情
    const val QUALITY_INSPECTION_SCORE_DETAIL="quality_inspection_score_detail"
    //质量巡检评分详情列表
    const val QUALITY_INSPECTION_SCORE_DETAIL_LIST="quality_inspection_score_detail_list"
/**
 * 更新
 * */
    const val UPDATE_NO = "update_no"

    /**
     * UPDATE_NO, UPDATE_YES and UPDATE_TOUCH are three distinct values, so one string can hold
     * which state applies and be checked with equality.
     */
    const val UPDATE_YES = "update_yes"

    const val UPDATE_TOUCH = "update_touch"


    const val BUSINESS_NAME = "business_name"

    const val URL_DATA = "url_data"
}
