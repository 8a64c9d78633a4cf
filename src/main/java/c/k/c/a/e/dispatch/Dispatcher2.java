/*
 * Declares dispatch overloads for a generic value, a String and a NetworkResult.
 */
package c.k.c.a.e.dispatch;

import c.k.c.a.e.network.NetworkResult;

public class Dispatcher2<T> {

    public void dispatch(T obj){
        
    }
    
    public void dispatch(String obj){
       
    }
    
    public void dispatch(NetworkResult data) {
     
    }
}
