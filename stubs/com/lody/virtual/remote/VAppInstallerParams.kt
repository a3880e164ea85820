// Stand-ins for the virtual-app engine's install parameters and install result.
package com.lody.virtual.remote

class VAppInstallerParams

class VAppInstallerResult(val status: Int)
