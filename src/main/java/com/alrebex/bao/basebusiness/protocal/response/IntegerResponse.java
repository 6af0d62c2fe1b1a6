package com.alrebex.bao.basebusiness.protocal.response;

import com.alrebex.bao.basebusiness.protocal.BaseResp;

/**
 * 查询是否收藏了该楼盘或注册过了
 */

public class IntegerResponse extends BaseResp<Integer> {
}
