/*
 * Wraps a mutable raw HashMap, created empty for each holder.
 */
package app.support;

import java.util.HashMap;

public final class MapHolder{
    public HashMap map ;

    public  MapHolder(){
        this.map = new HashMap();
    }
}
