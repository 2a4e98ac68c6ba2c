/*
 * Lets an ItemCollector collect by handing itself to the source's collectInto.
 */
package unnamed

suspend fun ItemCollector.collectItem(source: ItemSource) {
    source.collectInto(this)
}
