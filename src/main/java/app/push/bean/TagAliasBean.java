/*
 * Holds one tag or alias request: an action code, a tag set or an alias, and a flag saying which
 * of the two applies. toString renders all four fields.
 */
package app.push.bean;

import java.util.Set;

public class TagAliasBean {
    public int action;
    public Set<String> tags;
    public String alias;        //别名
    public boolean aliasAction; //设置别名还是设置标签，true 设置别名，false，设置标签

    @Override
    public String toString() {
        return "TagAliasBean{" +
                "action=" + action +
                ", tags=" + tags +
                ", alias='" + alias + '\'' +
                ", isAliasAction=" + aliasAction +
                '}';
    }
}
