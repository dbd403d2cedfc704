// Stand-in for the XTC watch pay SDK (com.xtc.payapi, not served): the base of a request.
package com.xtc.payapi.contact;

public class BaseRequest {
}
