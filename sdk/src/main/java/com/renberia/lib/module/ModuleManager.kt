/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.renberia.lib.module

class ModuleManager
