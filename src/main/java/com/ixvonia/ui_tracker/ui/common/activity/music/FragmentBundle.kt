/*
 * Gathers the string keys for passing arguments between music screens in one object, so the
 * writing and reading sides share the same literal.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

object FragmentBundle {
    const val array = "array"
    const val islimitselect = "isLimitSelect"
    const val fragmentName = "fragmentName"
    const val albumId = "albumId"
    const val albumName = "albumName"
    /**
     * The constant's name differs from its key value "type", so readers must use this constant
     * rather than a literal spelled like its name.
     */
    const val editOrBuild = "type"
    const val from = "from"
    const val imei = "imei"
    const val DICTIONARYINFO = "dictionaryinfo"
    const val IMPORT = "Import"
    const val isChangeAlbumName = "isChangeAlbumName"
    const val ADD_MUSIC_TO_BUILD_ALBUM = "addMusicToBuildAlbum"//是否是来自编辑相册添加音乐或设备更多音乐按钮
    const val entity = "entity"
    const val IS_SHOW_LOCAL_MUSIC = "is_show_local_music"
    const val isShowHeadTitle = "isShowHeadTitle"
    const val isAnimal = "isAnimal" // 是否是动物音乐
    const val isAddFromLocal = "isAddFromLocal" //添加动物音乐是，是否是来自本地导入
}
