/*
 * Fixes BusinessCallback's response type to a BaseResp holding a list of FilterResponseBean,
 * adding nothing else.
 */
package app.customer.filter;

import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.manager.FilterResponseBean;

import java.util.List;

public abstract class FilterCallback extends BusinessCallback<BaseResp<List<FilterResponseBean>>> {
}
