/*
 * Four log severities; declaration order gives ordinals DEBUG 0 to ERROR 3.
 */
package com.galneto.retail.dravavex.log

enum class LogLevel { DEBUG, INFO, WARNING, ERROR }
