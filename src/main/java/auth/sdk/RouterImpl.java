/*
 * Implements IHDRouter without adding any members of its own.
 */
package auth.sdk;

import com.alrebex.ucenter.interfaces.sdk.IHDRouter;

public class RouterImpl implements IHDRouter{
}
