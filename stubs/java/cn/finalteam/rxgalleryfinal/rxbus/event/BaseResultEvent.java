// Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent.
package cn.finalteam.rxgalleryfinal.rxbus.event;

public class BaseResultEvent {
}
