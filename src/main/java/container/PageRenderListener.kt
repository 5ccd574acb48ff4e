package container

/** Told by the bridge which page the H5 app shows and whether the live room is visible under it. */
fun interface PageRenderListener {
    fun onPage(page: String, roomVisible: Boolean)
}
