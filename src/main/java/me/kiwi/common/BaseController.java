/*
 * Gives controllers shared helpers: render wraps any value in an Out response through
 * Out.instance, addAttr stores a flash attribute that Spring keeps across a redirect, and notImpl
 * always throws BaseException.
 */
package me.kiwi.common;

import me.kiwi.core.Out;
import me.kiwi.exception.BaseException;

import org.springframework.web.servlet.mvc.support.RedirectAttributes;

public class BaseController {

    /**
     * 返回数据格式Out
     */
    protected <T> Out render(T out) {
        return Out.instance(out);
    }

    /**
     * model-add attr
     */
    protected void addAttr(String flashName, Object flashValue, RedirectAttributes attributes) {
        attributes.addFlashAttribute(flashName, flashValue);
    }

    protected void notImpl() throws BaseException {
        throw new BaseException("Coming Soon! Expect Please!");
    }
}
