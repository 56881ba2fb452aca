package com.galneto.retail.dravavex.permissions

import app.permission.PermissionActivity

/**
 * Base of the flow screens that need the runtime permissions: PermissionActivity checks them on
 * every start, asks for the missing ones and closes the app when the user declines.
 */
abstract class PermissionsActivity : PermissionActivity()
