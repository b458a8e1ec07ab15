/*
 * Empty abstract base type that declares no fields or methods of its own.
 */
package com.jp.adblock.obfuscated;

abstract public class BaseRule {
}
