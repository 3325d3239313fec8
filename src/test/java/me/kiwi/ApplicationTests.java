/*
 * Boots the full application with fixed remote timeouts and drives a small controller through
 * MockMvc to check what BaseController gives its subclasses. The RestTemplate test reads the
 * request factory's private timeout fields by reflection, so it depends on those field names. The
 * redirect test shares one session across three requests: save stores the message, the first show
 * sees it and the second sees null.
 */
package me.kiwi;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import jakarta.servlet.ServletException;
import me.kiwi.common.BaseController;
import me.kiwi.core.Out;
import me.kiwi.exception.BaseException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.servlet.view.RedirectView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * These values are the ones the timeout test expects; change both places together.
 */
@SpringBootTest(properties = {"config.remote.connectTimeout=1500", "config.remote.readTimeout=2500"})
@AutoConfigureMockMvc
@Import(ApplicationTests.TryController.class)
class ApplicationTests {

    // Gives BaseController's helpers real request mappings so the tests go through the same
    // binding and JSON conversion as live controllers.
    @RestController
    static class TryController extends BaseController {

        @GetMapping("/render")
        Out wrap(String value) {
            return render(value);
        }

        @GetMapping("/save")
        RedirectView save(RedirectAttributes attributes) {
            addAttr("msg", "saved", attributes);
            // MockMvc does not follow this redirect, so the test calls /show itself with the same
            // session.
            return new RedirectView("/show");
        }

        @GetMapping("/show")
        Out show(Model model) {
            return render(model.getAttribute("msg"));
        }

        @GetMapping("/soon")
        Out soon() {
            // Once notImpl throws, the return below is not reached.
            notImpl();
            return render("built");
        }
    }

    @Autowired
    MockMvc mvc;

    @Autowired
    RestTemplate restTemplate;

    @Test
    void restTemplateKeepsRemoteTimeoutsAndJsonConversion() {
        Object factory = restTemplate.getRequestFactory();
        assertThat(ReflectionTestUtils.getField(factory, "connectTimeout")).isEqualTo(1500);
        assertThat(ReflectionTestUtils.getField(factory, "readTimeout")).isEqualTo(2500);
        assertThat(restTemplate.getMessageConverters()).hasAtLeastOneElementOfType(MappingJackson2HttpMessageConverter.class);
    }

    @Test
    void renderWrapsValueAndNullInOut() throws Exception {
        mvc.perform(get("/render").param("value", "abc")).andExpect(content().json("{\"data\":\"abc\"}", true));
        // With no parameter, value binds to null, and the strict comparison requires "data" to be
        // present as null rather than left out.
        mvc.perform(get("/render")).andExpect(content().json("{\"data\":null}", true));
    }

    @Test
    void addAttrReachesTheRequestAfterTheRedirect() throws Exception {
        MockHttpSession session = new MockHttpSession();
        mvc.perform(get("/save").session(session));
        mvc.perform(get("/show").session(session)).andExpect(content().json("{\"data\":\"saved\"}"));
        // Null on the second read shows the attribute survives only the first request after the
        // redirect.
        mvc.perform(get("/show").session(session)).andExpect(content().json("{\"data\":null}"));
    }

    @Test
    void notImplThrowsBaseException() {
        // The handler's unhandled exception comes out of perform wrapped in a ServletException, so
        // the cause is what gets checked.
        ServletException failure = assertThrows(ServletException.class, () -> mvc.perform(get("/soon")));
        assertThat(failure.getCause()).isInstanceOf(BaseException.class).hasMessage("Coming Soon! Expect Please!");
    }
}
