/*
 * Fixes BaseResp's type parameter to String, which gives a concrete, non-generic response class.
 */
package com.alrebex.bao.basebusiness.protocal.response;

import com.alrebex.bao.basebusiness.protocal.BaseResp;

public class SimpleResponse extends BaseResp<String> {
}
