/*
 * Combines MainDispatcher with Delay so that one subclass serves as both.
 */
package app.dispatch2

import common.Delay
import common.MainDispatcher

abstract class BaseDispatcher : MainDispatcher(), Delay
