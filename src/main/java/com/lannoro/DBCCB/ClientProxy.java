/*
 * Client-side proxy that adds no behavior beyond CommonProxy.
 */
package com.lannoro.DBCCB;

public class ClientProxy extends CommonProxy {
}
