package com.alrebex.bao.basebusiness.component.modularity

/**
 * <p>
 *   卡片实体的标记接口
 */
interface ICardBean {
}
