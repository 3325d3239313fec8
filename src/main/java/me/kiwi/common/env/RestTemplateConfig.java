/*
 * Builds the application's RestTemplate bean from timeouts read from config.remote properties,
 * each with a default if unset. A JDK-based SimpleClientHttpRequestFactory gets the millisecond
 * timeouts. A UTF-8 StringHttpMessageConverter is added after Spring's default message converters.
 */
package me.kiwi.common.env;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

@Configuration
public class RestTemplateConfig {

    private final static Logger log = LoggerFactory.getLogger(RestTemplateConfig.class);

    @Value("${config.remote.maxTotalConnect:0}")
    private int maxTotalConnect;

    @Value("${config.remote.maxConnectPerRoute:200}")
    private int maxConnectPerRoute;

    /**
     * Milliseconds; passed as-is to the request factory and divided by 1000 for the builder.
     */
    @Value("${config.remote.connectTimeout:2000}")
    private int connectTimeout;

    @Value("${config.remote.readTimeout:30000}")
    private int readTimeout;

    /**
     * Skipped when the context already defines a RestTemplate bean, so another definition takes
     * precedence.
     */
    @ConditionalOnMissingBean
    @Bean
    public RestTemplate restTemplate() {
        log.info("Init {}", RestTemplate.class.getCanonicalName());
        // The timeouts are set twice, in milliseconds on the factory and as whole seconds on the
        // builder. Integer division drops the remainder: 2000 becomes 2 s, 1500 becomes 1 s, and
        // anything under 1000 becomes zero.
        return new RestTemplateBuilder(restTemplate -> {
            log.info("Customize restTemplate...");
            SimpleClientHttpRequestFactory factory = new SimpleClientHttpRequestFactory();
            factory.setConnectTimeout(connectTimeout);
            factory.setReadTimeout(readTimeout);
            restTemplate.setRequestFactory(factory);
        }).setConnectTimeout(Duration.ofSeconds(connectTimeout / 1000)).setReadTimeout(Duration.ofSeconds(readTimeout / 1000))
                .defaultMessageConverters().additionalMessageConverters(new StringHttpMessageConverter(StandardCharsets.UTF_8)).build();
    }

}
