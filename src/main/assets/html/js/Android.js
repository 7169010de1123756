/*
 * Injected by WebViewBusiness into every page it hosts.
 * window._JSBridge is the native object (WebViewBusiness' @JavascriptInterface methods).
 * After injection the host calls
 *   window.__JSBridgeGetSystemDefaultInfo.getStore = window.__JSBridgeGetSystemDefaultInfo.getStore(<data>)
 *   window.setJSBridge.init()
 * and later raises page events with window.JSBridge.utils.createEvent(name, bubbles, cancelable, detail)(),
 * whose result is that of dispatchEvent (false when the page called preventDefault).
 */
(function () {
    if (window.setJSBridge) {
        return;
    }
    var NATIVE_METHODS = [
        'setTitle', 'storeEvent', 'getUserInfo', 'getSystemInfo', 'push', 'pop',
        'pushHeaderLeftBtn', 'pushHeaderRightBtn', 'addHeaderSearchView', 'removeHeaderSearchView',
        'imageCollectionShow', 'clearHeaderLeftBtn', 'clearHeaderRightBtn', 'showLoading', 'dismissLoading',
        'persistence_save', 'persistence_get', 'persistence_delete', 'cache_save', 'cache_get', 'cache_delete',
        'changeHeaderColor', 'setRightHeaderBadge', 'pushNative', 'showToast', 'log'
    ];

    window.__JSBridgeGetSystemDefaultInfo = {
        getStore: function (store) {
            return function () {
                return store;
            };
        }
    };

    function toArgument(param) {
        if (param === undefined) {
            return undefined;
        }
        return typeof param === 'string' ? param : JSON.stringify(param);
    }

    window.setJSBridge = {
        init: function () {
            var nativeBridge = window._JSBridge;
            var utils = {
                createEvent: function (name, bubbles, cancelable, detail) {
                    return function () {
                        var event;
                        try {
                            event = new CustomEvent(name, {bubbles: !!bubbles, cancelable: !!cancelable, detail: detail});
                        } catch (e) {
                            event = document.createEvent('CustomEvent');
                            event.initCustomEvent(name, !!bubbles, !!cancelable, detail);
                        }
                        return document.dispatchEvent(event);
                    };
                }
            };
            var bridge = {
                utils: utils,
                getStore: window.__JSBridgeGetSystemDefaultInfo.getStore
            };
            NATIVE_METHODS.forEach(function (name) {
                bridge[name] = function (param) {
                    if (!nativeBridge || typeof nativeBridge[name] !== 'function') {
                        return undefined;
                    }
                    var arg = toArgument(param);
                    return arg === undefined ? nativeBridge[name]() : nativeBridge[name](arg);
                };
            });
            window.JSBridge = bridge;
            utils.createEvent('JSBridgeReady', false, false)();
        }
    };
})();
