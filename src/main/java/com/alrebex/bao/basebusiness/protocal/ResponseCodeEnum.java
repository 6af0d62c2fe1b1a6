package com.alrebex.bao.basebusiness.protocal;

import com.alrebex.bao.basebusiness.api.ENV;

/**
 * Constants shared by every caller. Codes built from CODE_PREFIX are fixed once, when the
 * interface is first loaded, so a later change in ENV.isClientC() does not alter them.
 */
public interface ResponseCodeEnum {
    /**
     * 响应码前缀：C端为F，其他为h
     */
    String CODE_PREFIX = ENV.isClientC() ? "F" : "h";

    String CODE_LOGIN_TO_SAAS = "G00430"; //登录到服务器token新信息--重新登录
    String CODE_REGISTER_TO_SAAS = "G00429";//在线注册
    String CODE_DATA_ERROR = "-1";//数据异常
    String CODE_G00421 = "G00421";//该楼盘不是线上楼盘
    String CODE_G00417 = "G00417";
    String BUILDING_OFF_SHELF = "D60010";//楼盘下架了
    String BUILDING_OFF_SHELF2 = "D60006";
    String HOUSE_NO_EXITS = "H10001";//房源不存在
    String HOUSE_OFF_SHELF = "H10002";//房源下架

    //成功码
    String SUCCESS = "000000";
    /**
     * Shares "000001" with COLLECT_CANCEL_FAIL, so a switch on codes cannot hold both constants as
     * separate cases.
     */
    String JUDGE_FAILED = "000001";//判断是否收藏失败
    //token失效返回状态码
    String TOKEN_INVALID = "G00008"; //token无效
    String NET_ERROR = "1000";
    String TOKEN_EXPIRED = "G00401";
    //设置界面返回值
    String SETTING_WX0011 = "WX0011"; //H5腾讯后台不存在该城市对应的wxCityId
    String SETTING_WX1001 = "WX1001"; //该城市无白名单
    //钱包相关
    String WALLET_ACCOUNT_IS_EXIST = "12010101";
    /**
     * Eight digits, unlike SUCCESS, so wallet results must be compared against this value and not
     * SUCCESS.
     */
    String WALLET_BUSINESS_SUCCESS = "00000000";
    //收藏房源相关
    String COLLECT_CANCEL_FAIL = "000001";//取消收藏失败
    String INFORMATION_TIPS = "000002";//提示信息
    String COLLECT_FAIL = "000003";//收藏失败
    String COLLECT_IS_EXIST = "000004";//已经收藏过了
    String COLLECT_BUILDING_INFO_IS_NULL = "000005";//收藏房源,楼盘信息为空

    /*以下各种需要重新登陆后再跳转*/
    String TOKEN_NEW_DEVICES = CODE_PREFIX + "20010"; //新设备登录，需要重新登录
    String SECRET_EXPIRED = CODE_PREFIX + "10076";//交易密钥过期了
    String PWD_FIX = CODE_PREFIX + "10096";//登录密码存在安全风险，请修改：
    String h10010 = CODE_PREFIX + "10010";//重新登录,密码错误

    //绑定手机网络请求返回的errorcode
    String CODE_MODIFY_PHONE_FAIL = CODE_PREFIX + "00007"; //绑定手机失败👌
    String CODE_INVALID = CODE_PREFIX + "00038"; //验证码过期，判断手机号注册过

    /**
     * 银行卡修改手机号 情况会比较复杂。
     */
    String NOT_WHITE_USER = CODE_PREFIX + "10005"; //当前手机号不是白名单用户
    String CODE_NOT_REGISTER2 = CODE_PREFIX + "10106";//该用户不存在！
    String CODE_NOT_REGISTER = CODE_PREFIX + "10013";//判断是否登录用户
    String CODE_h00077 = CODE_PREFIX + "00077";//修改密保手机 选择白名单用户验证码
    String CODE_ERROR = CODE_PREFIX + "10082";//小微账户绑定的银行卡与此账户不一致
    String CODE_ERROR_10077 = CODE_PREFIX + "10077";//校验验证码
    String CODE_NEED_UPGRADE = CODE_PREFIX + "10011";//帐号升级中,登录成功 获取短信失败
    String SAME_PHONE = CODE_PREFIX + "00017"; //手机号已存在
    String SAME_PERSON = CODE_PREFIX + "00019";
    String CODE_AREADLY_REGISTER = CODE_PREFIX + "00024";
    String PHONE_ERROR = CODE_PREFIX + "00034"; //填写的手机号与账户绑定的手机号不相同
    String CODE_AREADLY_REGISTER2 = CODE_PREFIX + "00079";//已经注册过了请登录

    /*3.0注册*/
    String TOKEN_VALIDATE_ERROR = CODE_PREFIX + "00018"; //请确认两次输入的密码是否一致
    /**
     * Same value as PHONE_INVALIDATE, so either name matches the same server code.
     */
    String PHONE_INVALID = CODE_PREFIX + "10003"; //您输入的手机号不正确，请您核实后重新输入 或 已存在提示
    String CODE_GET_CODE_FAILED = CODE_PREFIX + "00001"; //获取验证码失败
    /*3.0注册  密码重置  登陆*/
    String REGISTER_FAILED = CODE_PREFIX + "00002"; //注册失败👌
    String LOGIN_FAILED = CODE_PREFIX + "00003"; //登录失败
    String RESET_PWD_FAILED = CODE_PREFIX + "00004"; //密码重置失败👌
    //重置密码和登录密码：密码格式错误或登陆错误
    String CODE_PWD_ERROR = CODE_PREFIX + "10091"; //密码格式错误，密码为6-20位字母或数字
    //银行卡重设支付密码
    String PHONE_INVALIDATE = CODE_PREFIX + "10003"; //手机号无效
    String CODE_h10097 = CODE_PREFIX + "10097"; //当前为最新密码哦~
    //修改密保手机
    String CODE_h10001 = CODE_PREFIX + "10001";
    String CODE_h10002 = CODE_PREFIX + "10002";
    //短信验证码
    String CODE_SEND_ERROR = CODE_PREFIX + "10085"; //验证码不存在或者过期
    String CODE_EXPIRED = CODE_PREFIX + "10087"; //无效的验证码
    String CODE_SIG_OR_APPID_INVALID = CODE_PREFIX + "10058"; //短信验证码无效
    String CODE_FAILED = CODE_PREFIX + "10086"; //无效的验证码
    //重置密码
    String CODE_OLD_PWD_FAILED = CODE_PREFIX + "10092"; //原始密码错误
    String CODE_TOTAL_LIMIT = CODE_PREFIX + "10094"; //无法设置前3次密码 密码格式错误，密码为6-20位字母或数字
    String CODE_PERIOD_TOTAL_LIMIT = CODE_PREFIX + "10095"; //密码错误次数过多，15分钟内密码将被锁定
    //重置密保手机
    String CODE_TOTAL_ERROR_LIMIT = CODE_PREFIX + "10090"; //3次失败，需两小时后重试
    //设置交易密码重发验证码
    String CODE_TIME_OUT = CODE_PREFIX + "10046"; //校验短信超时
    //三方登录
    String CODE_USER_FORBIDEN = CODE_PREFIX + "10080";//该帐号已被禁用,请联系客服

    String ACCOUNT_OR_PWD_ERROR = CODE_PREFIX + "10012"; //帐号或密码错误
    String CODE_ONLY_ONE = CODE_PREFIX + "10084"; //每天最多3次

    String TOKEN_ERROR = CODE_PREFIX + "10025"; //Token失效，需重新登录
    String TOKEN_FAIL = CODE_PREFIX + "10073"; //请登录后重试

}
