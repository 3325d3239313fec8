package me.kiwi;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the service; the component scan picks up everything under me.kiwi.
 */
@SpringBootApplication
public class Application {

    /**
     * Arguments pass through, so command-line properties override configured ones.
     */
    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }
}
