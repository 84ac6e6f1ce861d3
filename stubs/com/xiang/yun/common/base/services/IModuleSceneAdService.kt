// Stand-in for the xiang.yun ad SDK's scene-ad service, listed in META-INF/services.
package com.xiang.yun.common.base.services

interface IModuleSceneAdService {
    fun getSDKVersionName(): String
}

class ModuleSceneAdService : IModuleSceneAdService {
    override fun getSDKVersionName(): String = "stand-in 1.0"
}
