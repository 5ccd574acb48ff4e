// Stand-in for a Flutter plug-in's MethodResultWrapper (plug-in glue; no registry serves it): the type every channel's Result is cast to.
package app.dispatch;

import io.flutter.plugin.common.MethodChannel;

public interface MethodResultWrapper extends MethodChannel.Result, N5.p_2, methodchannel.MethodResult {
}
