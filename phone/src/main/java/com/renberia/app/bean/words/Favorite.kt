/*
 * Declares an empty class with no fields, methods or constructor.
 */
package com.renberia.app.bean.words

class Favorite
