/*
 * Two-value enum, SVIP or NORMAL, typing SignInQueryFrontendResponseDTO's userType field.
 */
package com.renberia.lib.bean.engagement

enum class SignInUserType{
    SVIP, NORMAL
}
